#!/bin/bash
# Android build step run by Maven (initialize phase): puts the classes of every unpacked AAR on the
# class path, and makes the R classes (the app's and each library package's) and the resource table
# with Debian's aapt, linked against framework-res.apk. It also writes the test_config.properties
# that tells Robolectric where the manifest and the resources are.
set -e
out=$1; framework=$2; root=$(cd "$(dirname "$0")/.." && pwd)
aars=$out/aars; classes=$out/classes; gen=$out/generated-sources/r
mkdir -p "$classes" "$gen" "$out/test-classes/com/android/tools"
resources=(); packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    if [ ! -f "$dir/.extracted" ]; then
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -qo "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
        done
        # Debian's aapt predates the <id name=".."/> form of an id resource and the lStar attribute
        # of Android 12, which its framework-res.apk lacks.
        [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
            -e 's#<attr name="android:lStar"[[:space:]]*/>##g' -e 's#android:lStar="[^"]*"##g' {} +
        touch "$dir/.extracted"
    fi
    [ -d "$dir/res" ] && resources+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${resources[@]}" -I "$framework" -J "$gen" \
    --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.obdenix.player
PROPS
