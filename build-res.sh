#!/bin/sh
# Run by Maven: puts the classes of the AARs in target/aar into target/classes; aapt makes R
# (the app's and the libraries') and the resources apk that Robolectric reads.
set -e
cd target
res=""
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res="$res -S $dir/res"
done
mkdir -p gen classes/com/android/tools
aapt package -f -m --auto-add-overlay -J gen -F resources.ap_ \
  --extra-packages android.support.compat:android.support.v7.cardview:android.support.v7.recyclerview:android.support.coordinatorlayout:com.bumptech.glide \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -I /usr/share/android-framework-res/framework-res.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$(cd .. && pwd)/src/main/AndroidManifest.xml" "$(pwd)/resources.ap_" > classes/com/android/tools/test_config.properties
