#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, copies the
# sources that are in the build (all of src/main/java less build/out-of-build.txt), and makes R and
# the resource apk with Debian's aapt.
set -euo pipefail
T=$1; OUT_LIST=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes"

# 1. the AARs' classes.jar, unpacked into the output folder (Maven puts no AAR on a class path)
for aar in "$T"/aar-files/*.aar; do
  dir="$T/aar/$(basename "$aar" .aar)"
  if [ ! -e "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -o -q "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -o -q "$dir/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
    touch "$dir/.unpacked"
  fi
done

# 2. the sources in the build (a line starting with stubs/ names a stand-in that is still out)
# (a line starting with test/ names a test under src/test/java that waits on code still out)
rm -rf "$T/src" "$T/stubs" "$T/test-src"
cp -aL "$ROOT/src/main/java" "$T/src"
cp -aL "$ROOT/stubs" "$T/stubs" 2>/dev/null || mkdir -p "$T/stubs"
cp -aL "$ROOT/src/test/java" "$T/test-src" 2>/dev/null || mkdir -p "$T/test-src"
grep -v -e '^\s*#' -e '^\s*$' "$OUT_LIST" | sed 's/\s*#.*$//' | while read -r path; do
  case "$path" in
    stubs/*) target="$T/$path" ;;
    test/*) target="$T/test-src/${path#test/}" ;;
    *) target="$T/src/$path" ;;
  esac
  # only ever inside the build folder's own copies
  case "$(realpath -m "$target")" in "$(realpath -m "$T")"/*) rm -rf "$target" ;; esac
done

# 3. the libraries' res, in the form aapt 1 reads
rm -rf "$T/aar-res"; mkdir -p "$T/aar-res"
LIB_RES=(); PACKAGES=()
for dir in "$T"/aar/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$T/aar-res/$name"
  find "$T/aar-res/$name" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
  find "$T/aar-res/$name" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  find "$T/aar-res/$name" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  LIB_RES+=(-S "$T/aar-res/$name")
done

# 4. R for the app, its own R packages and the libraries, and the resource apk that Robolectric loads
OWN_PACKAGES=(com.privovik.squireui)
EXTRA=$(printf '%s\n' "${OWN_PACKAGES[@]}" "${PACKAGES[@]}" | grep -v '^$' | sort -u | paste -sd: -)
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${LIB_RES[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"

# 5. where Robolectric finds them
mkdir -p "$T/generated-test-resources/com/android/tools"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.privovik.squirecutzconnect
PROPS
