// Stand-in for the 7moor customer-service SDK's ScheduleConfig (not served by any registry):
// only the entrance entries the callers read.
package com.moor.imkf.model.entity;

public class ScheduleConfig {
    public static class EntranceNodeBean {
        public static class EntrancesBean {
            public String name;
            public String processTo;
            public String processType;
        }
    }
}
