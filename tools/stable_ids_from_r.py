#!/usr/bin/env python3
"""One-off helper (not run by the build): writes the aapt2 --stable-ids file that pins the ids
the hand-kept R.java files hard-code. Usage: stable_ids_from_r.py PACKAGE R.java... > stable-ids.txt"""
import re, sys
pkg, seen = sys.argv[1], {}
for path in sys.argv[2:]:
    src = open(path).read()
    for m in re.finditer(r'class (\w+) \{(.*?)\n\s*private \1\(\)', src, re.S):
        rtype, body = m.group(1), m.group(2)
        if rtype == 'styleable':
            continue  # not resources: their int[] lists attr ids, pinned via the attrs
        for name, val in re.findall(r'(\w+)\s*=\s*(\d+);', body):
            key = (rtype, name.replace('_', '.') if rtype == 'style' else name)
            if seen.setdefault(key, int(val)) != int(val):
                sys.exit('conflicting ids for %s/%s' % key)
for (t, n), v in sorted(seen.items(), key=lambda kv: kv[1]):
    print('%s:%s/%s = 0x%08x' % (pkg, t, n, v))
