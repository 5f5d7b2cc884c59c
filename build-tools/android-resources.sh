#!/usr/bin/env bash
# Build step run by the pom (antrun, generate-sources): unpacks the AAR dependencies (their classes go
# on the class path), rewrites their aapt2-only resource syntax for Debian's aapt (v1), runs aapt for
# the app's R classes and resource package, then writes the libraries' R classes (GenLibR.java).
set -euo pipefail

unpack() { # $1: main or test, $2: where the classes go
  local f n d j
  for f in "$AARS/files/$1"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d="$AARS/$1/$n"
    [ -f "$d/.done" ] && continue
    mkdir -p "$d" "$2"
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
    done
    if [ -d "$d/res" ]; then
      # a: <id name="x"/> -> <item type="id" name="x"/>
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      # b: no format= on android: attributes inside styleables
      find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g; s#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g' {} +
      # c: forward id references
      find "$d/res" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
    fi
    touch "$d/.done"
  done
}

unpack main "$CLASSES"
unpack test "$TEST_CLASSES"

res=(-S src/main/res)
for d in "$AARS"/main/*/res; do
  [ -d "$d" ] && [ -n "$(ls -A "$d")" ] && res+=(-S "$d")
done
extra=()
[ -n "${EXTRA_PACKAGES:-}" ] && extra=(--extra-packages "$EXTRA_PACKAGES")
mkdir -p "$R_DIR"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$FRAMEWORK_RES" -A src/main/assets -J "$R_DIR" -F "$TARGET/app.ap_" \
  --output-text-symbols "$TARGET" "${extra[@]}"

java build-tools/GenLibR.java "$TARGET/R.txt" "$R_DIR" "$AARS"/main/*
