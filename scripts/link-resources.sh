#!/usr/bin/env bash
# Links the app's resources with Debian's aapt: src/main/res first, then stubs/res, then each
# unpacked AAR's res. Writes com.welrolin.gsd.flea.R and each library's R (--extra-packages),
# the resource table for Robolectric, and puts every AAR's classes on the class path.
# Usage: link-resources.sh AAR_DIR TARGET_DIR (AAR_DIR holds the .aar files)
set -euo pipefail
mkdir -p "$2"; aars=$(cd "$1" && pwd) target=$(cd "$2" && pwd)
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
# R classes that the first commit holds in src/main/java are not generated again.
own="androidx.cardview androidx.fragment dev.zalnovan.oneui"
res=(-S "$base/src/main/res" -S "$base/stubs/res")
packages=dev.zalnovan.oneui.design
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -qo "$dir/classes.jar")
  if [ -d "$dir/res" ]; then
    # This aapt takes no <id name="x"/>; it wants <item type="id" name="x"/>.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  case " $own " in *" $pkg "*) continue;; esac
  [ -n "$pkg" ] && { [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; } && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -A "$base/src/main/assets" -I "$framework" \
  "${res[@]}" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.welrolin.gsd.flea
PROPS
