#!/usr/bin/env bash
# Unpacks the AARs listed by maven-dependency-plugin (target/aar/*-aars.txt),
# puts their classes on the class path and runs aapt to make R.java and the
# resource package that Robolectric loads.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}" "${APP_PACKAGE:?}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

AAR_DIR="$TARGET/aar"
CLASSES="$TARGET/classes"
TEST_CLASSES="$TARGET/test-classes"
GEN="$TARGET/generated-sources/r"
mkdir -p "$AAR_DIR" "$CLASSES" "$TEST_CLASSES" "$GEN"

split() { { cat "$1"; echo; } | tr ':' '\n' | sed '/^$/d'; }  # the lists end without a newline: read would drop the last AAR

# main AARs -> target/classes ; test-only AARs -> target/test-classes
split "$AAR_DIR/main-aars.txt" > "$AAR_DIR/main.lst"
split "$AAR_DIR/test-aars.txt" > "$AAR_DIR/test.lst"
grep -vxF -f "$AAR_DIR/main.lst" "$AAR_DIR/test.lst" > "$AAR_DIR/test-only.lst" || true

unpack() { # $1 list, $2 classes dir, $3 prefix
  local i=0 aar name dir
  while read -r aar; do
    i=$((i+1))
    name=$(basename "$aar" .aar)
    dir="$AAR_DIR/$3$(printf %03d $i)-$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    echo "$dir"
  done < "$1"
}
unpack "$AAR_DIR/main.lst" "$CLASSES" m > "$AAR_DIR/main-dirs.lst"
unpack "$AAR_DIR/test-only.lst" "$TEST_CLASSES" t > "$AAR_DIR/test-dirs.lst"

# make the libraries' aapt2-style resources readable by aapt1
"$AAPT" dump resources "$FRAMEWORK_RES" | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > "$AAR_DIR/framework-attrs.txt"
export FRAMEWORK_ATTRS="$AAR_DIR/framework-attrs.txt"
LIB_RES=()
while read -r dir; do [ -d "$dir/res" ] && LIB_RES+=("$dir/res"); done < "$AAR_DIR/main-dirs.lst"
python3 "$BASEDIR/tools/fix_aapt1_res.py" "${LIB_RES[@]}"

# Debian's aapt (aapt1) has no "navigation" resource type: stage the app's res
# with res/navigation*/ moved to res/xml*/ and @navigation/ rewritten to @xml/
STAGED="$TARGET/res-staged"
rm -rf "$STAGED"; cp -r "$BASEDIR/src/main/res" "$STAGED"
for nav in "$STAGED"/navigation*; do
  [ -d "$nav" ] || continue
  xmldir="$STAGED/xml${nav#$STAGED/navigation}"
  mkdir -p "$xmldir"; mv "$nav"/* "$xmldir"/; rmdir "$nav"
done
{ grep -rlZ '@navigation/' "$STAGED" || true; } | xargs -0 -r sed -i 's#@navigation/#@xml/#g'
python3 "$BASEDIR/tools/fix_aapt1_res.py" --keep-api-dirs "$STAGED"

# aapt: app res first (wins), then libraries in Maven's dependency order
RES_ARGS=(-S "$STAGED")
LIB_DIRS=()
while read -r dir; do
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  LIB_DIRS+=("$dir")
done < "$AAR_DIR/main-dirs.lst"

ASSETS_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS_ARGS=(-A "$BASEDIR/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSETS_ARGS[@]}" \
  -J "$GEN" --output-text-symbols "$AAR_DIR" \
  -F "$TARGET/resources.ap_"
set +x
# library R classes (androidx.appcompat.R, com.google.android.material.R, ...): their own
# symbols only, with the app's values -- much smaller than aapt --extra-packages
python3 "$BASEDIR/tools/gen_lib_r.py" "$AAR_DIR/R.txt" "$GEN" "${LIB_DIRS[@]}"

# tell Robolectric where the app's manifest and resources are (read from the test class path)
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_merged_resources=$STAGED
android_merged_assets=$BASEDIR/src/main/assets
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "android-prepare: $(wc -l < "$AAR_DIR/main.lst") main AARs, $(wc -l < "$AAR_DIR/test-only.lst") test-only AARs"

# BuildConfig, as Android's build writes it: the lookup base URL is a build setting (pom property)
mkdir -p "$GEN/${APP_PACKAGE//.//}"
cat > "$GEN/${APP_PACKAGE//.//}/BuildConfig.java" <<JAVA
package $APP_PACKAGE;

public final class BuildConfig {
  public static final String APPLICATION_ID = "$APP_PACKAGE";
  public static final String BASE_URL = "${LOOKUP_BASE_URL:?}";
}
JAVA
