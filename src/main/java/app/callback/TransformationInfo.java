/*
 * Immutable value describing how a surface's image is transformed: a crop rectangle, a rotation in
 * degrees and a target rotation. Equality, hashing and text use all three fields.
 */
package app.callback;

import android.graphics.Rect;

import java.util.Objects;

import strings.StringBuilderHelper;

public final class TransformationInfo extends SurfaceRequestData.Transformation {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final int targetRotation;

    public TransformationInfo(Rect rect, int rotationDegrees, int targetRotation) {
        // Only the rectangle is checked: null throws NullPointerException with "Null cropRect",
        // while both rotations are stored as given with no range check.
        Objects.requireNonNull(rect, "Null cropRect");
        this.cropRect = rect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SurfaceRequestData.Transformation) {
            SurfaceRequestData.Transformation other = (SurfaceRequestData.Transformation) obj;
            // Compares with any Transformation subtype through its getters; the rectangles are
            // compared with Rect.equals, so two Rects with the same edges match.
            return this.cropRect.equals(other.getCropRect()) && this.rotationDegrees == other.getRotationDegrees() && this.targetRotation == other.getTargetRotation();
        }
        return false;
    }

    @Override
    public final Rect getCropRect() {
        return this.cropRect;
    }

    @Override
    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override
    public final int getTargetRotation() {
        return this.targetRotation;
    }

    @Override
    public final int hashCode() {
        // Folds the three fields in order, multiplying by 1000003 with int wraparound after each
        // XOR, so equal fields always give equal hashes.
        return ((((this.cropRect.hashCode() ^ 1000003) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.targetRotation;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilderHelper.newBuilder("TransformationInfo{cropRect=");
        builder.append(this.cropRect);
        builder.append(", rotationDegrees=");
        builder.append(this.rotationDegrees);
        builder.append(", targetRotation=");
        builder.append(this.targetRotation);
        builder.append("}");
        return builder.toString();
    }
}
