// Stand-in for the one-key login SDK (org.ox), written for this app: only the members the app calls.
package org.ox.base;

/** One request to the SDK: an action type ("init_sdk", "get_onekey_login_token") and its data. */
public class OxRequestParam {
    private String actionType;
    private String strData;
    private Object extra;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
