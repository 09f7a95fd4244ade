#!/usr/bin/env bash
# Copies the first commit's sources (src/main/java) less the files that left-out.txt lists into
# <target>/src-main, which the build compiles.  Usage: scripts/sync-sources.sh <target dir>
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
dst=$1/src-main
rm -rf "$dst"; mkdir -p "$dst"
cd "$base"
find src/main/java -type f | sort | grep -vxF -f <(grep -vE '^\s*(#|$)' left-out.txt) \
  | xargs -d '\n' cp -p --parents -t "$dst"
