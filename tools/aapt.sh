#!/bin/bash
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools $T/classes
args=(); pk=()
for f in $T/aar/*.aar; do
  d=$T/aar/$(basename $f .aar)
  [ -d $d ] || { mkdir -p $d; unzip -qo $f -d $d; { [ -f $d/classes.jar ] && { unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'; unzip -qo $d/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null; } || true; }; for j in $d/libs/*.jar; do { [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*' || true; }; done; }
  # aapt v1 normalisations (idempotent): <id name=x/> -> <item type="id" name=x/>; drop format= on redeclared android: attrs
  [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pk+=("$p")
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra:com.syravel.lib_syravel_base:com.calvera.lib_common_ui:com.calvera.lib_file_manager:com.calvera.golib:com.calvera.lib_webview:app.drink:com.just.agentweb.filechooser:es.dmoral.toasty:com.hjq.bar:com.huawei.hms.scankit" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.syravel.kinbos.app.client
P
