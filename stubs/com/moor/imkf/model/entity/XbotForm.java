// Stand-in for the 7moor customer-service SDK's XbotForm (not served by any registry): only the
// form field the callers fill.
package com.moor.imkf.model.entity;

public class XbotForm {
    public static class FormInfoBean {
        public String[] select;
        public String value;
    }
}
