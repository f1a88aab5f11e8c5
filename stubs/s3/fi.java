// Stand-in for Google Mobile Ads' offline-signal protobuf message (not served): keeps the parsed wire fields.
package s3;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

public final class fi {
    public final UnknownFieldSet fields;

    private fi(UnknownFieldSet fields) {
        this.fields = fields;
    }

    public static fi D(byte[] bytes) throws InvalidProtocolBufferException {
        return new fi(UnknownFieldSet.parseFrom(bytes));
    }
}
