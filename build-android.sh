#!/usr/bin/env bash
# Android build step run by Maven (generate-sources): unpacks the AARs that Maven copied to
# $B/aar, puts their classes on the class paths, makes R with Debian's aapt from the app's res and
# the libraries' res, and writes the resources apk and the config that Robolectric reads.
set -euo pipefail
B=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/aars" "$B/classes" "$B/test-classes" "$B/generated-sources/r" "$B/android-test-config/com/android/tools"

res_args=() packages=()
for aar in "$B"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$B/aars/$name"
    if [ ! -f "$dir/AndroidManifest.xml" ]; then
        unzip -q -o "$aar" -d "$dir"
        # Test-only libraries (androidx.test) go to the test class path, the rest to the main one.
        case "$name" in androidx.test*) out="$B/test-classes" ;; *) out="$B/classes" ;; esac
        # unzip exits 11 for an empty classes.jar, as an umbrella AAR has.
        unzip -q -o "$dir/classes.jar" -d "$out" || [ $? -eq 11 ]
    fi
    case "$name" in androidx.test*) continue ;; esac
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -I "$FRAMEWORK" \
    --extra-packages "$extra" \
    -J "$B/generated-sources/r" \
    -F "$B/resources.ap_"

mkdir -p "$B/assets"
cat > "$B/android-test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_merged_assets=$(realpath "$B/assets")
android_resource_apk=$(realpath "$B/resources.ap_")
android_custom_package=com.telnodor.voicechanger
EOF
