#!/usr/bin/env python3
"""Rewrites the unpacked AAR libraries' res folders so that Debian's aapt (v1) links them.

aapt2 accepts what aapt v1 does not: <id name=".."/>, <macro> resources, a framework attribute given
a format again, the API 31 attribute android:lStar (and the API 30+
folders: the framework apk linked against is API 29), one attribute defined by two libraries, and a fraction written as a\n<dimen>, and a layout that names an id (@id/x) before it is declared.
Usage: fix-aar-res.py <res dir> ...   (in link order: the first definition of an attribute stays)"""
import glob, os, re, shutil, sys

ATTR = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)
STYLEABLE = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)
NAME = re.compile(r'\bname="([^"]+)"')

def main(dirs):
    # the framework apk that aapt links against is API 29: resources for API 30 and up can't link
    for d in dirs:
        for q in glob.glob(os.path.join(d, '*-v3[0-9]')) + glob.glob(os.path.join(d, '*-v3[0-9]-*')):
            shutil.rmtree(q)
    values = [f for d in dirs for f in sorted(glob.glob(os.path.join(d, 'values*', '*.xml')))]
    macros = {}
    for f in values:
        for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[name] = value.strip()
    defined = set()
    for d in dirs:
        for f in sorted(glob.glob(os.path.join(d, '**', '*.xml'), recursive=True)):
            text = open(f, encoding='utf-8').read()
            new = text
            if macros:
                new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
            if f not in values:
                new = new.replace('"@id/', '"@+id/')
            else:
                new = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', new, flags=re.S)
                new = re.sub(r'<dimen name="([^"]*)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
                new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id name="([^"]*)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
                spans = [m.span() for m in STYLEABLE.finditer(new)]
                def attr(m):
                    head, body = m.group(1), m.group(3)
                    name = NAME.search(head).group(1)
                    inside = any(a <= m.start() < b for a, b in spans)
                    if name.startswith('android:'):
                        return f'<attr name="{name}"/>'
                    if 'format=' not in head and not (body and body.strip()):
                        return m.group(0)
                    if name in defined:
                        return f'<attr name="{name}"/>' if inside else ''
                    defined.add(name)
                    return m.group(0)
                new = ATTR.sub(attr, new)
            new = '\n'.join(l for l in new.split('\n') if 'android:lStar' not in l)
            if new != text:
                open(f, 'w', encoding='utf-8').write(new)

if __name__ == '__main__':
    main(sys.argv[1:])
