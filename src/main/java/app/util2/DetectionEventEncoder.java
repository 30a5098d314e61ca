/*
 * Exposes one shared encoder for detection events. Its static block chains four field descriptors
 * at class load, numbered 1 to 4: inferenceCommonLogEvent, imageInfo, detectorOptions and
 * objectInfos.
 */
package app.util2;

import com.google.android.gms.internal.ads.jr0;

public final class DetectionEventEncoder implements encoding.EventEncoder {
    public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();

    // builds the field descriptors with their field numbers
    static {
        descriptors.FieldDescriptor inferenceCommonLogEventField = new descriptors.FieldDescriptor("inferenceCommonLogEvent");
        // Every tag starts as jr0(15, 0) and differs only in the number placed in E. Renumbering a
        // field means changing that assignment.
        jr0 inferenceCommonLogEventTag = new jr0(15, 0);
        inferenceCommonLogEventTag.E = 1;
        descriptors.FieldDescriptor imageInfoField = com.google.android.gms.internal.play_billing.d2_2.s(inferenceCommonLogEventTag, inferenceCommonLogEventField, "imageInfo");
        jr0 imageInfoTag = new jr0(15, 0);
        imageInfoTag.E = 2;
        descriptors.FieldDescriptor detectorOptionsField = com.google.android.gms.internal.play_billing.d2_2.s(imageInfoTag, imageInfoField, "detectorOptions");
        jr0 detectorOptionsTag = new jr0(15, 0);
        detectorOptionsTag.E = 3;
        descriptors.FieldDescriptor objectInfosField = com.google.android.gms.internal.play_billing.d2_2.s(detectorOptionsTag, detectorOptionsField, "objectInfos");
        jr0 objectInfosTag = new jr0(15, 0);
        // objectInfos is last, so its tag goes to d2_2.w instead of feeding another d2_2.s call.
        objectInfosTag.E = 4;
        com.google.android.gms.internal.play_billing.d2_2.w(objectInfosTag, objectInfosField);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        com.google.android.gms.internal.play_billing.d2_2.z(obj);
        encoding.EventWriter writer = (encoding.EventWriter) obj2;
        throw null;
    }
}
