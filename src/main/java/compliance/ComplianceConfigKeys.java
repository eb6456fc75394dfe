/*
 * Builds, once at class load, a shared ordered list of compliance-related config key names that
 * holds each name at most once.
 */
package compliance;

import java.util.ArrayList;

public final class ComplianceConfigKeys {
  public static final ArrayList<String> configKeys = new ArrayList<>();

  static {
    addConfigKey("online_game_compliance_configure");
    addConfigKey("single_game_compliance_configure");
    addConfigKey("ts_online_game_compliance_configure");
    addConfigKey("ts_single_game_compliance_configure");
    addConfigKey("bottom_tab_video");
    addConfigKey("l_c_btn_configure");
    addConfigKey("sweet_configure");
    addConfigKey("key_lock_real_name_parents_help");
    addConfigKey("key_lock_real_name_check");
    addConfigKey("user_agreement_no_check_area");
    addConfigKey("login_control_compliance");
    addConfigKey("device_information_permission_popup");
    addConfigKey("game_detail_evaluation_tab");
    addConfigKey("xiaomi_three");
  }

  /**
   * Appends the key only if it is absent, so a repeated key keeps its first position. Because
   * contains scans the whole list, each add takes time linear in the list's size.
   */
  public static void addConfigKey(String configKey) {
    if (!configKeys.contains(configKey)) {
      configKeys.add(configKey);
    }
  }
}
