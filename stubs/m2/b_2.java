// Stand-in for the ads SDK's initialisation status (the library class under a short name).
package m2;

public class b_2 {
}
