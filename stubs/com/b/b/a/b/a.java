// Stand-in for the WeChat SDK's request base.
package com.b.b.a.b;

public abstract class a {
}
