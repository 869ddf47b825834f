#!/bin/sh
# Builds src/main/assets/{content,meta,data,resource}.zip, ad.jpg, SEGOEUI.TTF and
# src/test/resources/voice.zip from the plain inputs in packer/. Needs the app's classes:
# run `mvn -q compile` first (or point CLASSES at a directory holding ManagerBase).
set -e
cd "$(dirname "$0")/.."
CLASSES=${CLASSES:-target/classes}
[ -f "$CLASSES/smith/vocabulary/app/ManagerBase.class" ] || { echo "no ManagerBase in $CLASSES: run mvn -q compile" >&2; exit 1; }
JAR=$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-*.jar)
FONT=/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf
OUT=$(mktemp -d)
trap 'rm -rf "$OUT"' EXIT
javac -encoding UTF-8 -nowarn -cp "$CLASSES:$JAR" -d "$OUT" packer/smith/vocabulary/app/Packer.java
java -Djava.awt.headless=true -cp "$OUT:$CLASSES:$JAR" smith.vocabulary.app.Packer \
    packer src/main/assets src/test/resources/voice.zip "$FONT"
