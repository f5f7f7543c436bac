// Stand-in for PassGuard (cn.passguard), the secure password keyboard, written for this app: only
// the members the app calls. Its licence check stays in force: no licence key is made for it and this
// stand-in accepts none, so it never hands on ciphertext: getRSAAESCiphertext() and getMD5() give "".
// The app's callers then take their own error paths (an empty ciphertext is refused by the field's
// caller or by the server). Otherwise it is a plain EditText with the system keyboard, masked.
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class PassGuardEdit extends EditText {

    private int maxLength = -1;
    private String inputRegex;

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /** The licence is not checked against any key: none is valid here. */
    public static void setLicense(String license) {
    }

    public void setCipherKey(String cipherKey) {
    }

    public void setPublicKey(String publicKey) {
    }

    public void setMaxLength(int length) {
        maxLength = length;
    }

    /** A regex each typed character must match. */
    public void setInputRegex(String regex) {
        inputRegex = regex;
    }

    public void setClip(boolean clip) {
    }

    public void setButtonPressAnim(boolean anim) {
    }

    public void setButtonPress(boolean press) {
    }

    public void setWatchOutside(boolean watchOutside) {
    }

    public void useNumberPad(boolean numberPad) {
    }

    public void needScrollView(boolean need) {
    }

    public void setScrollView(View scrollView) {
    }

    /** Applies the length and character rules (the system keyboard stands in for the secure one). */
    public void initPassGuardKeyBoard() {
        InputFilter chars = (source, start, end, dest, dstart, dend) -> {
            if (inputRegex == null) {
                return null;
            }
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                String c = String.valueOf(source.charAt(i));
                if (c.matches(inputRegex)) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept;
        };
        setFilters(maxLength >= 0 ? new InputFilter[]{chars, new InputFilter.LengthFilter(maxLength)}
                : new InputFilter[]{chars});
    }

    public void clear() {
        setText("");
    }

    public void destory() {
        setText("");
    }

    /** Without a valid licence there is no ciphertext. */
    public String getRSAAESCiphertext() {
        return "";
    }

    /** Without a valid licence there is no digest (Kotlin callers read it as mD5). */
    public String getMD5() {
        return "";
    }

    /** The same digest, as Kotlin callers that read md5 see it. */
    public String getMd5() {
        return getMD5();
    }
}
