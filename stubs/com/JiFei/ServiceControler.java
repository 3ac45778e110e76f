// Stand-in for the billing SDK's switches, which its server sets; all 0 here.
package com.JiFei;

public class ServiceControler {
	public static int d1, g1, h1, c1;
}
