package cm.tt.cmmediationchina.core.in;

/** Stand-in for the ad mediation library's ad slot. */
public interface IMediationConfig {
    String getAdKey();
}
