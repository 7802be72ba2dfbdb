#!/usr/bin/env bash
# Unpacks every AAR listed in $1/aars.txt into $1/aar/NAME/ and its classes into $1/classes.
set -euo pipefail
target=$1
mkdir -p "$target/aar" "$target/classes"
{ tr ':' '\n' < "$target/aars.txt"; echo; } | while read -r aar; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'AndroidManifest.xml' 'res/*' -d "$dir" 2>/dev/null || true
    # aapt v1 rejects <id name="x"/> inside <resources>; it takes <item type="id" name="x"/>.
    if [ -d "$dir/res/values" ]; then
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$dir"/res/values/*.xml
    fi
    touch "$dir/.done"
  fi
  # an AAR may keep its classes in libs/*.jar beside an empty classes.jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      (cd "$target/classes" && unzip -q -o "$jar" -x 'META-INF/*' 2>/dev/null) || true
      # Kotlin finds a library's top-level functions (e.g. viewModelScope) through its .kotlin_module
      (cd "$target/classes" && unzip -q -o "$jar" 'META-INF/*.kotlin_module' 2>/dev/null) || true
    fi
  done
done
