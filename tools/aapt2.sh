#!/usr/bin/env bash
# Compiles src/main/res + AndroidManifest.xml + every unpacked AAR's res/ with Debian's aapt2
# (package "aapt") against Debian's framework-res.apk. Writes R.java for the app and each
# library package, and the resource APK that Robolectric loads.
# Usage: tools/aapt2.sh BASEDIR AAR_DIR OUT_DIR R_OUT_DIR
# Env: AAPT_SKIP_R_PACKAGES  library packages whose R class the sources carry themselves
#      (ids pinned by src/main/aapt2-stable-ids.txt). Default androidx.cardview
set -euo pipefail
base=$1; aars=$2; out=$3; rout=$4
skip=" ${AAPT_SKIP_R_PACKAGES-androidx.cardview com.qw.curtain.lib} "
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt2 >/dev/null || [ ! -f "$framework" ]; then
  echo "aapt2.sh: needs Debian packages: apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
rm -rf "$out/flat" "$rout"; mkdir -p "$out/flat" "$rout"
overlays=()
pkgs=()
for d in "$aars"/*/; do
  d=${d%/}; name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$out/flat/$name.zip"
    overlays+=(-R "$out/flat/$name.zip")
  fi
  if [ -s "$d/R.txt" ] && [[ "$skip" != *" $pkg "* ]]; then pkgs+=("$pkg"); fi
done
# packages of the sources' own modules that get an R from the app's table
for p in ${AAPT_EXTRA_R_PACKAGES-me.goldze.mvvmhabit com.obrerix.ikvstockchart}; do pkgs+=("$p"); done
aapt2 compile --dir "$base/src/main/res" -o "$out/flat/app.zip"
overlays+=(-R "$out/flat/app.zip")   # last overlay wins: the app overrides libraries
link=(aapt2 link -o "$out/resources.ap_" -I "$framework"
      --manifest "$base/src/main/AndroidManifest.xml"
      --java "$rout" --auto-add-overlay --no-version-vectors)
[ -f "$base/src/main/aapt2-stable-ids.txt" ] && link+=(--stable-ids "$base/src/main/aapt2-stable-ids.txt")
[ -d "$base/src/main/assets" ] && link+=(-A "$base/src/main/assets")
[ ${#pkgs[@]} -gt 0 ] && link+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
"${link[@]}" "${overlays[@]}"
echo "aapt2.sh: $(( ${#overlays[@]} / 2 )) res sets linked, R for app + ${#pkgs[@]} packages -> $out/resources.ap_"
