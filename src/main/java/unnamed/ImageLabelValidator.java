/*
 * Reads an ImageLabel's mid, label and confidence when constructed, and returns early for a
 * confidence below 0 or above 1. Nothing is stored.
 */
package unnamed;

import com.google.android.gms.vision.label.ImageLabel;

import javax.annotation.concurrent.Immutable;

@Immutable
public class ImageLabelValidator {
    public ImageLabelValidator(ImageLabel label) {
        if (label.getMid() != null) {
            label.getMid();
        }
        if (label.getLabel() != null) {
            label.getLabel();
        }
        // Float.compare ranks NaN above 1, so a NaN confidence exits at the second check.
        if (Float.compare(label.getConfidence(), 0f) < 0) {
            return;
        }
        if (Float.compare(label.getConfidence(), 1f) > 0) {
            return;
        }
        label.getConfidence();
    }
}
