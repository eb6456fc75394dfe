// Stand-in for the China Telecom SDK's log reporter base (obfuscated class d.a, not served by any
// registry): the app's reporter extends it and adds everything itself.
package cn.com.chinatelecom.account.api.d;

public class a_2 {
}
