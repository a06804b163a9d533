#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to target/classes,
# their res and packages to one aapt run that writes every R class and the resource package Robolectric reads.
set -euo pipefail
base=$1
target=${2:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar-x" "$target/aar-classes" "$target/classes" "$target/generated-sources/r" \
         "$target/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-x/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    case "$name" in
        androidx.test.monitor-*)
            cp "$dir/classes.jar" "$target/aar-classes/monitor-classes.jar"
            continue ;;
    esac
    if [ ! -f "$dir/.classes-copied" ]; then
        # support-v4's classes.jar is empty: unzip exits 11 on it
        [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
        done
        touch "$dir/.classes-copied"
    fi
    case "$name" in
        com.android.support.*|android.arch.*) continue ;;
    esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
# The R packages the code imports (the first commit was several modules; each R holds every resource)
packages+=(com.bj.zchj.app.basic com.bj.zchj.app.dynamic com.bj.zchj.app.main com.bj.zchj.app.message
           com.bj.zchj.app.mine com.bj.zchj.app.workplace com.bj.zchj.login)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/app.ap_" \
    --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.bj.zchj.app
PROPS
