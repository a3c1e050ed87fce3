#!/usr/bin/env python3
"""Rewrites unpacked AAR res/ trees in place so that Debian's aapt (aapt1) accepts them.

aapt2-only syntax met in AndroidX/Material AARs:
  * <id name="x"/> shorthand in values       -> <item type="id" name="x"/>
  * <macro name="m">value</macro> + @macro/m  -> value inlined, macro dropped
  * <attr format=".." name="android:x"/>      -> format dropped (aapt1: "already defined")
  * <dimen name="x">30%</dimen>               -> <item name="x" type="dimen">30%</item>
  * forward references @id/x (aapt2 accepts) -> @+id/x in layout/xml/menu/... files
  * <attr name="android:x"/> where x is not in the framework-res (android:lStar)
        -> <attr name="android_x" .../>: keeps the R.styleable field name
           (Foo_android_x) that the library's bytecode reads
  * <item name="android:x"> for such x in styles -> dropped
  * res dirs qualified -v30 and above        -> removed: Debian's framework-res.apk is
    API 29 and lacks their android: attributes/colors (android:lStar, system_neutral1_*)
Usage: fix_aapt1_res.py [--keep-api-dirs] RES_DIR...
"""
import os, re, sys

ID_RE = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
ANDROID_ATTR_FMT_RE = re.compile(r'<attr\b([^>]*?)\sformat="[^"]*"([^>]*?name="android:[^"]+"[^>]*)>|<attr\b([^>]*?name="android:[^"]+"[^>]*?)\sformat="[^"]*"([^>]*)>')

def xml_files(dirs):
    for d in dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml'):
                    yield os.path.join(root, f)

FW_ATTRS = set()
if os.environ.get('FRAMEWORK_ATTRS'):
    with open(os.environ['FRAMEWORK_ATTRS']) as fh:
        FW_ATTRS = {l.strip() for l in fh if l.strip()}
ANY_FORMAT = 'reference|string|float|integer|boolean|color|dimension|fraction'

def fix_unknown_android_attrs(text):
    if not FW_ATTRS:
        return text
    def attr(m):
        name = m.group(1)
        if name in FW_ATTRS:
            return m.group(0)
        return f'<attr name="android_{name}" format="{ANY_FORMAT}"/>'
    text = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>', attr, text)
    def item(m):
        return m.group(0) if m.group(1) in FW_ATTRS else ''
    text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"\s*>[^<]*</item>', item, text)
    return text

MAX_API = int(os.environ.get('FRAMEWORK_RES_API', '29'))
API_DIR_RE = re.compile(r'-v(\d+)(?:$|-)')

def main(dirs):
    import shutil
    if dirs and dirs[0] == '--keep-api-dirs':
        dirs = dirs[1:]
    else:
        for d in dirs:
            for sub in sorted(os.listdir(d)):
                m = API_DIR_RE.search(sub)
                if m and int(m.group(1)) > MAX_API:
                    shutil.rmtree(os.path.join(d, sub))
                    print(f'fix_aapt1_res: dropped {os.path.join(d, sub)} (needs API {m.group(1)} > {MAX_API})')
    files = list(xml_files(dirs))
    macros = {}
    for path in files:
        if os.sep + 'values' in path:
            with open(path, encoding='utf-8') as fh:
                for name, value in MACRO_RE.findall(fh.read()):
                    macros[name] = value.strip()
    def expand(m):
        v = macros[m.group(1)]
        # macros may point to other macros
        return re.sub(r'@macro/([A-Za-z0-9_.]+)', expand, v)
    changed = 0
    for path in files:
        with open(path, encoding='utf-8') as fh:
            text = fh.read()
        new = text
        if os.sep + 'values' in path:
            new = ID_RE.sub(r'<item type="id" name="\1"/>', new)
            new = MACRO_RE.sub('', new)
            new = fix_unknown_android_attrs(new)
            new = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
            new = ANDROID_ATTR_FMT_RE.sub(lambda m: '<attr' + ''.join(g or '' for g in m.groups()) + '>', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if '@macro/' in new:
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', expand, new)
        if new != text:
            with open(path, 'w', encoding='utf-8') as fh:
                fh.write(new)
            changed += 1
    print(f'fix_aapt1_res: {changed} files rewritten, {len(macros)} macros inlined')

if __name__ == '__main__':
    main(sys.argv[1:])
