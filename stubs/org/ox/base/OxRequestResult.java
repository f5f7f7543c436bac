// Stand-in for the one-key login SDK (org.ox), written for this app: only the members the app calls.
package org.ox.base;

/** One answer of the SDK, a JSON object: "code", "msg" and, for a login token, "access_token". */
public class OxRequestResult {
    private final String strData;

    public OxRequestResult(String strData) {
        this.strData = strData;
    }

    public String getStrData() {
        return strData;
    }
}
