// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), written for this app: only the members the app
// and the TUIKit stand-in call. The served imsdk 5.1.62 loads native code (initSDK fails with
// UnsatisfiedLinkError under Robolectric) and cannot build a message without it; the chat service is
// not rebuilt: login state and messages live in memory.
package com.tencent.imsdk.v2;

/** One message: a text element or a custom element (the app's job card is a custom one). */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final int elemType;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;

    V2TIMMessage(int elemType, V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        this.elemType = elemType;
        this.textElem = textElem;
        this.customElem = customElem;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
