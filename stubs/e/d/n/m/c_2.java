/* Stand-in for Fresco's system loader (e.d.n.m.c_2): no native code here. */
package e.d.n.m;

public class c_2 {
}
