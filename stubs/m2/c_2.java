// Stand-in for the ads SDK's initialisation listener (the library interface under a short name).
package m2;

public interface c_2 {
    void a(b_2 status);
}
