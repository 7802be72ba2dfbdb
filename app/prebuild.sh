#!/usr/bin/env bash
# Before compiling: stage the sources that are in the build (all of src/main/java less excluded.txt),
# make R and resources.ap_ with aapt, build the libEncrypt stand-in, and write Robolectric's test config.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/.." && pwd)
target=$1
src=$root/src/main/java
staged=$target/staged
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target"

# 1. staged sources
(cd "$src" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | LC_ALL=C sort) > "$target/all-sources.txt"
grep -vE '^\s*(#|$)' "${EXCLUDED:-$here/excluded.txt}" | LC_ALL=C sort -u > "$target/excluded-sorted.txt"
LC_ALL=C comm -23 "$target/all-sources.txt" "$target/excluded-sorted.txt" > "$target/included.txt"
rm -rf "$staged"; mkdir -p "$staged"
(cd "$src" && tar -cf - -T "$target/included.txt") | tar -xf - -C "$staged"
# stand-ins for outside code that the app runs against (stubs/NAME/main)
for d in "$root"/stubs/*/main; do
  [ -d "$d" ] && cp -r "$d/." "$staged/"
done

python3 "$here/pin_ids.py"

# 2. R for the app and for every package whose staged code uses an R, plus each AAR's package
pkgs=()
res_args=(-S "$root/src/main/res")
for dir in "$root"/aars/target/aar/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
(cd "$staged" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') > "$target/staged-sources.txt"
while read -r f; do
  imp=$(grep -hoE '^import +([a-zA-Z0-9_]+\.)+R(\$[a-z]+)?( *;|\.| *$)' "$staged/$f" | sed -E 's/^import +//; s/\.R(\$[a-z]+)?( *;|\.| *)$//' || true)
  if [ -n "$imp" ]; then pkgs+=($imp); fi
  if grep -qE '(^|[^.A-Za-z0-9_])R\.[a-z]+\.' "$staged/$f" && ! grep -qE '^import +([a-zA-Z0-9_]+\.)+R *;?$' "$staged/$f"; then
    pkgs+=("$(grep -m1 -oE '^package +[a-zA-Z0-9_.]+' "$staged/$f" | sed -E 's/^package +//')")
  fi
done < "$target/staged-sources.txt"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx 'com.defense.app' | LC_ALL=C sort -u | paste -sd: -)
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  "${assets[@]}" -I "$framework" -J "$staged" -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

# 3. the libEncrypt stand-in (stubs/encrypt)
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libEncrypt.so" "$root/stubs/encrypt/encrypt.c"

# 4. where Robolectric finds the resources
mkdir -p "$target/robolectric/com/android/tools"
cat > "$target/robolectric/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.defense.app
CONF
