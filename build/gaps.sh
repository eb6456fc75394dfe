#!/usr/bin/env bash
# The gap list: compiles src/main/java and src/pending/java together (profile "gaps") and prints
# each file's compile errors, then how many first-commit sources stand in main and in pending.
# Kotlin errors come first: javac's errors show only once Kotlin compiles. Not run by CI.
# Usage: build/gaps.sh [path-prefix-filter]   (full log in target/gaps.log)
cd "$(dirname "$0")/.." || exit 1
mkdir -p target
mvn -B -o -Pgaps compile -Dandroid.res.keep=1 > target/gaps.log 2>&1
python3 - "${1:-}" <<'PY'
import re, sys, subprocess, collections
only = sys.argv[1]
errs = collections.defaultdict(list)
for l in open('target/gaps.log', encoding='utf-8', errors='replace'):
    m = re.match(r'\[ERROR\] (?:file://)?/\S*?/(src/(?:main|pending)/java/\S+?\.(?:kt|java))(?::\[(\d+),\d+\]|: \((\d+), \d+\))\s*(.*)', l)
    if m and m.group(1).startswith(only if only.startswith('src/') else 'src/'):
        if only and only not in m.group(1): continue
        errs[m.group(1)].append((m.group(2) or m.group(3)) + ': ' + m.group(4))
for f in sorted(errs):
    print(f'{f}  ({len(errs[f])} errors)')
    for e in errs[f][:20]: print('    ' + e)
first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
names = subprocess.run(['git', 'ls-tree', '-r', '--name-only', first], capture_output=True, text=True).stdout.split('\n')
import os
srcs = [n[len('src/main/java/'):] for n in names if n.startswith('src/main/java/') and n.endswith(('.kt', '.java'))]
inmain = sum(os.path.exists('src/main/java/' + s) for s in srcs)
inpend = sum(os.path.exists('src/pending/java/' + s) for s in srcs)
print(f'files with errors: {len(errs)}; first-commit sources: {len(srcs)}, in main {inmain}, in pending {inpend}, elsewhere {len(srcs) - inmain - inpend}')
PY
