#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths and links the
# resources with Debian's aapt into R classes and target/resources.ap_ (which Robolectric loads).
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r $T/android-extra/res/values

list() { tr ':' '\n' < "$T/$1" | grep -v '^$' || true; }
unpack() { # $1 aar, $2 classes dir
  local d=$T/aars/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$1" -d "$d"
    # aapt v1 reads neither <id name=".."/> nor a format on android: attrs
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} + 2>/dev/null || true
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/*' -d "$2" 2>/dev/null || true; done
  echo "$d"
}

RES=(); PKGS=()
for a in $(list aars-main.txt) $(list aars-provided.txt); do
  d=$(unpack "$a" $T/classes)
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for a in $(list aars-test.txt); do
  grep -qF "$a" $T/aars-main.txt $T/aars-provided.txt || unpack "$a" $T/test-classes > /dev/null
done

# API 29's framework lacks android:attr/lStar, which androidx.core uses
cat > $T/android-extra/AndroidManifest.xml <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > $T/android-extra/res/values/attrs.xml <<'EOF'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
EOF
aapt package -f -x -M $T/android-extra/AndroidManifest.xml -S $T/android-extra/res -I $FW -F $T/android-extra.apk

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I $FW -I $T/android-extra.apk --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_
cp src/main/AndroidManifest.xml $T/AndroidManifest.xml
