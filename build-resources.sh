#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: their classes go into target/classes, and aapt
# links their resources with the app's into target/app.ap_ and writes their R classes to target/gen.
# The app's own R is the committed src/main/java/in/lorlara/antprank/R.java (ids pinned by
# res/values/public.xml), so aapt writes none for the app package.
set -e
cd "$(dirname "$0")/target"
rm -rf aars gen && mkdir -p aars gen classes
res="" packages=""
for aar in aar/*.aar; do
    dir=aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
    -J gen -F app.ap_ --custom-package androidx.appcompat --extra-packages "$packages"
