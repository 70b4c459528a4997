/*
 * Base class for a camera use case that keeps its configuration in two layers and reports active
 * or inactive state to registered callbacks. currentConfig holds the use case's own options, while
 * getters such as getRotation and getName read stagedConfig. setTargetRotation edits currentConfig
 * and then refreshes stagedConfig, either copying it when no camera is attached or merging camera
 * defaults, currentConfig and an extended config through createConfigBuilder. The attached camera
 * is read under lock. Subclasses supply buildConfig and may refine the merged result through
 * mergeConfig.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.util.ArrayMap;
import android.util.Size;

import app.camera.CameraDetails;
import app.camera.CameraHandle;
import app.camera.CameraInfoData;
import app.camera.CaptureListener;
import app.camera.CaseConfig;
import app.camera.ImmutableOptions;
import app.camera.MutableOptions;
import app.camera.MutableTagMap;
import app.camera.OptionKey;
import app.camera.OptionSet;
import app.camera.OutputConfig;
import app.camera.RequestConfig;
import app.camera.TagMap;
import app.geometry.Rotations;
import app.target.TargetOptions;
import app.text.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class UseCase {
    public CaseConfig<?> attachedDefaultConfig;
    public CameraHandle attachedCamera = null;
    public Rect viewPortRect = null;
    /**
     * A HashSet, so each callback is held once and notification order is unspecified.
     */
    public final Set<StateChangeCallback> stateCallbacks = new HashSet();
    public CaseConfig<?> defaultConfig = null;
    public CaseConfig<?> currentConfig = null;
    public Size targetResolution = null;
    public final Object lock = new Object();
    /**
     * Starts at 2, which notifyState treats as inactive; 0 makes notifyState throw.
     */
    public int state = 2;
    public CaseConfig<?> stagedConfig = null;

    public interface Marker2 {
    }

    public interface StateChangeCallback {
        void onUseCaseActive(UseCase useCase);

        void onUseCaseInactive(UseCase useCase);

        void onUseCaseReset(UseCase useCase);
    }

    public UseCase(CaseConfig<?> config) {
        new ArrayList();
        ArrayList emptyList = new ArrayList(0);
        ArrayList emptyList2 = new ArrayList(0);
        ArrayList emptyList3 = new ArrayList(0);
        ArrayList emptyList4 = new ArrayList(0);
        HashSet hashSet = new HashSet();
        MutableOptions options = MutableOptions.create();
        ArrayList<CaptureListener> listeners = new ArrayList<>();
        ArrayMap<String, Integer> defaultTagBundle = new ArrayMap<>();
        TagMap tagMap = new MutableTagMap(defaultTagBundle);
        Object defaultTag = RequestConfig.DEFAULT;
        ArrayList surfaceList = new ArrayList(hashSet);
        ImmutableOptions immutableOptions = ImmutableOptions.from(options);
        TagMap emptyTags = TagMap.EMPTY;
        ArrayMap<String, Integer> tagCopy = new ArrayMap<>();
        for (String str : defaultTagBundle.keySet()) {
            tagCopy.put(str, tagMap.getTag(str));
        }
        new RequestConfig(surfaceList, immutableOptions, -1, listeners, false, new TagMap(tagCopy));
        Collections.unmodifiableList(emptyList);
        Collections.unmodifiableList(emptyList2);
        Collections.unmodifiableList(emptyList3);
        Collections.unmodifiableList(emptyList4);
        // Both start as the caller's config; in this class only setTargetRotation reassigns them
        // later.
        this.currentConfig = config;
        this.stagedConfig = config;
    }

    public CameraHandle getAttachedCamera() {
        CameraHandle camera;
        // Reads under lock, pairing with any writer that holds the same lock.
        synchronized (this.lock) {
            camera = this.attachedCamera;
        }
        return camera;
    }

    public CameraInfoData getCameraInfo() {
        synchronized (this.lock) {
            CameraHandle camera = this.attachedCamera;
            if (camera == null) {
                // Returns an empty info object rather than null when no camera is attached.
                return CameraInfoData.EMPTY;
            }
            return camera.getInfoData();
        }
    }

    public String getCameraId() {
        CameraHandle attachedCamera = getAttachedCamera();
        androidx.media.k_2.s(attachedCamera, "No camera attached to use case: " + this);
        return attachedCamera.getDetails().getId();
    }

    public String getName() {
        // The name argument has the form <UnknownUseCase-hash>, e.g. <UnknownUseCase-12345> for
        // hash code 12345.
        StringBuilder name = Strings.builder("<UnknownUseCase-");
        name.append(hashCode());
        name.append(">");
        return this.stagedConfig.getTargetName(name.toString());
    }

    public int getRelativeRotation(CameraHandle camera) {
        // Passes the staged target rotation to the camera details, which produce the result.
        return camera.getDetails().getRelativeRotation(getRotation());
    }

    @SuppressLint({"WrongConstant"})
    public int getRotation() {
        // 0 is passed as the default; a stagedConfig that is not an OutputConfig throws
        // ClassCastException.
        return ((OutputConfig) this.stagedConfig).getTargetRotation(0);
    }

    public CaseConfig<?> createConfigBuilder(CameraDetails details, CaseConfig<?> extendedConfig, CaseConfig<?> cameraDefaultConfig) {
        MutableOptions merged;
        // Merge order is camera defaults, then currentConfig, then extendedConfig, each inserted
        // with its own priority.
        if (cameraDefaultConfig != null) {
            merged = MutableOptions.from(cameraDefaultConfig);
            // Target names are skipped here and in the extended config, so only currentConfig can
            // supply one.
            merged.options.remove(TargetOptions.TARGET_NAME);
        } else {
            merged = MutableOptions.create();
        }
        for (OptionSet.Key<?> key : this.currentConfig.listOptions()) {
            merged.insertOption(key, this.currentConfig.retrieveOption(key), this.currentConfig.getOptionPriority(key));
        }
        if (extendedConfig != null) {
            for (OptionSet.Key<?> extendedKey : extendedConfig.listOptions()) {
                // Keys are matched by id string, not by object identity.
                if (!extendedKey.getId().equals(((OptionKey) TargetOptions.TARGET_NAME).id)) {
                    merged.insertOption(extendedKey, extendedConfig.getConfig().retrieveOption(extendedKey), extendedConfig.getConfig().getOptionPriority(extendedKey));
                }
            }
        }
        // A target resolution overrides the aspect ratio
        if (merged.containsOption(OutputConfig.TARGET_RESOLUTION)) {
            OptionSet.Key<Integer> aspectRatio = OutputConfig.TARGET_ASPECT_RATIO;
            if (merged.containsOption(aspectRatio)) {
                merged.options.remove(aspectRatio);
            }
        }
        // The merged options go through the subclass builder, then mergeConfig, whose default
        // returns the builder's config unchanged.
        return mergeConfig(details, buildConfig(merged));
    }

    /**
     * Sets state 1, which notifyState reports through onUseCaseActive.
     */
    public final void activate() {
        this.state = 1;
        notifyState();
    }

    /**
     * Reports active to every callback whatever state holds.
     */
    public final void notifyActive() {
        for (StateChangeCallback stateChangeCallback : this.stateCallbacks) {
            stateChangeCallback.onUseCaseActive(this);
        }
    }

    public final void notifyState() {
        // State 1 maps to 0, which calls onUseCaseActive, and state 2 maps to 1, which calls
        // onUseCaseInactive. Any other state notifies nobody, and state 0 throws.
        int i = ArrayHelper.toZeroBased(this.state);
        if (i != 0) {
            if (i != 1) {
                return;
            }
            Iterator<StateChangeCallback> it = this.stateCallbacks.iterator();
            while (it.hasNext()) {
                it.next().onUseCaseInactive(this);
            }
            return;
        }
        Iterator<StateChangeCallback> it2 = this.stateCallbacks.iterator();
        while (it2.hasNext()) {
            it2.next().onUseCaseActive(this);
        }
    }

    /**
     * Ignores details by default; subclasses can override to adjust the config for the camera.
     */
    public CaseConfig<?> mergeConfig(CameraDetails details, CaseConfig.Builder<?, ?, ?> builder) {
        return builder.getCaseConfig();
    }

    public abstract CaseConfig.Builder<?, ?, ?> buildConfig(OptionSet options);

    public boolean setTargetRotation(int rotation) {
        // Compares against the staged rotation, with -1 when none is set, but rebuilds from
        // currentConfig; false means the staged rotation already matches.
        int currentRotation = ((OutputConfig) this.stagedConfig).getTargetRotation(-1);
        if (currentRotation == -1 || currentRotation != rotation) {
            CaseConfig.Builder<?, ?, ?> builder = buildConfig(this.currentConfig);
            OutputConfig outputConfig = (OutputConfig) builder.getCaseConfig();
            int builderRotation = outputConfig.getTargetRotation(-1);
            // Only writes the rotation when the rebuilt config lacks it or differs.
            if (builderRotation == -1 || builderRotation != rotation) {
                ((OutputConfig.Builder) builder).setTargetRotation(rotation);
            }
            if (builderRotation != -1 && rotation != -1 && builderRotation != rotation) {
                // A quarter turn swaps width and height of the target resolution
                if (Math.abs(Rotations.toDegrees(builderRotation) - Rotations.toDegrees(rotation)) % 180 == 90) {
                    // E.g. if toDegrees gives 0 and 90, |0 - 90| % 180 is 90 and a 1920x1080
                    // target becomes 1080x1920; 0 and 180 give 0 and no swap.
                    Size resolution = outputConfig.getTargetResolution(null);
                    if (resolution != null) {
                        ((OutputConfig.Builder) builder).setTargetResolution(new Size(resolution.getHeight(), resolution.getWidth()));
                    }
                }
            }
            // currentConfig is replaced before stagedConfig is recomputed, since
            // createConfigBuilder reads it.
            this.currentConfig = builder.getCaseConfig();
            CameraHandle attachedCamera = getAttachedCamera();
            if (attachedCamera == null) {
                this.stagedConfig = this.currentConfig;
            } else {
                // defaultConfig is merged as the extended config and attachedDefaultConfig as the
                // camera defaults.
                this.stagedConfig = createConfigBuilder(attachedCamera.getDetails(), this.defaultConfig, this.attachedDefaultConfig);
            }
            // true reports that the configuration was rebuilt.
            return true;
        }
        return false;
    }
}
