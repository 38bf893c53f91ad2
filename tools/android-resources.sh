#!/usr/bin/env bash
# Builds what the Android Gradle plugin would: unpacks the AARs that Maven copied to
# target/aar/{main,test}, puts their classes where javac and the tests find them, compiles every
# res/ folder with Debian's aapt into R classes and target/resources.ap_, and writes the config by
# which Robolectric finds the manifest and the resources.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install -y aapt android-framework-res" >&2; exit 1; }

unpacked=$target/aar/unpacked
rm -rf "$unpacked" "$target/generated-sources/aapt"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/aapt"

res_args=()
packages=()
for scope in main test; do
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  for aar in "$target"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    dir=$unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt takes no <id name="x"/> in library values.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/aapt" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cn.ixvatra.idphoto
EOF
