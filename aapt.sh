# Unpacks the .aar libraries onto the classpath and makes R.java and the resource table with
# Debian's aapt (run by the pom in generate-sources).
set -e
T=target; mkdir -p $T/classes $T/test-classes $T/generated-sources/r
args=(); pkgs=()
unpack() { # aar, classes folder
  local d=${1%.aar}; rm -rf "$d"; unzip -qo "$1" -d "$d"
  unzip -qo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")); fi
}
for aar in $T/aars/*.aar; do unpack "$aar" $T/classes; done
# stubs/ supplies the load-more fork of this class
rm -f $T/classes/in/srain/cube/views/ptr/PtrClassicFrameLayout*.class
for aar in $T/test-aars/*.aar; do # test-scoped ones reach the test classpath only
  if [ ! -f "$T/aars/$(basename "$aar")" ]; then
    rm -rf $T/tmp-aar; unzip -qo "$aar" classes.jar -d $T/tmp-aar
    unzip -qo $T/tmp-aar/classes.jar -d $T/test-classes
  fi
done
rm -rf $T/tmp-aar $T/classes/META-INF $T/test-classes/META-INF
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  ${extra:+--extra-packages $extra} -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
