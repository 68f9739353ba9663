// Stand-in for the ad request (the library class under a short name) and its builder a_2.
package i2;

public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
