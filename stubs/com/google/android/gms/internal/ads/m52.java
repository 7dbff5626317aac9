// Stand-in for protobuf's InvalidProtocolBufferException (m52): bytes that are not the message.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class m52 extends IOException {
    public m52(String message) {
        super(message);
    }
}
