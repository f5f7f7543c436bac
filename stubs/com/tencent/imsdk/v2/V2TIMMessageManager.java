// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), written for this app: only the members the app
// and the TUIKit stand-in call. The served imsdk 5.1.62 loads native code (initSDK fails with
// UnsatisfiedLinkError under Robolectric) and cannot build a message without it; the chat service is
// not rebuilt: login state and messages live in memory.
package com.tencent.imsdk.v2;

/** Builds messages (sending is done by the TUIKit stand-in's conversation store). */
public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text), null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null, elem);
    }
}
