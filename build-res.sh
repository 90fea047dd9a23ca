#!/usr/bin/env bash
# Called by Maven in generate-sources: puts the classes of every AAR that Maven copied to
# target/aar on the class path, and links src/main/res with the AARs' res through Debian's aapt
# into one R (target/generated-sources/r) and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/classes target/test-classes target/generated-sources/r

res_args=() packages=com.renvetor.common
for aar in $(find target/aar -name '*.aar' | sort); do
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        # androidx.test comes with Robolectric, so its classes belong to the tests alone.
        case $aar in target/aar/androidx/*) dest=target/test-classes ;; *) dest=target/classes ;; esac
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$dest"
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework" --extra-packages "$packages" \
    -J target/generated-sources/r -F target/resources.ap_
