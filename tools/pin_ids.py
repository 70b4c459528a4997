#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: one <public> line for each value of the first commit's
R$*.java files whose resource src/main/res defines, so that aapt gives it the same number.
Run it after adding resources: python3 tools/pin_ids.py"""
import glob, os, re

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
RDIR = os.path.join(ROOT, 'src/main/java/com/syravel/kinbos/app/client')
RES = os.path.join(ROOT, 'src/main/res')
FILE_TYPES = {'layout', 'drawable', 'mipmap', 'anim', 'xml', 'color', 'raw', 'menu', 'font'}
VALUE_TAGS = {'color': 'color', 'dimen': 'dimen', 'string': 'string', 'style': 'style', 'attr': 'attr',
              'array': 'array', 'string-array': 'array', 'integer-array': 'array', 'integer': 'integer',
              'bool': 'bool', 'declare-styleable': 'styleable'}

def defined():
    found = {}
    for path in glob.glob(os.path.join(RES, '*', '*')):
        folder, name = os.path.basename(os.path.dirname(path)), os.path.basename(path)
        rtype = folder.split('-')[0]
        if rtype in FILE_TYPES:
            found[(rtype, name.split('.')[0])] = name.split('.')[0]
        text = open(path, encoding='utf-8', errors='replace').read() if name.endswith('.xml') else ''
        found.update({('id', i): i for i in re.findall(r'@\+id/(\w+)', text)})
        if rtype == 'values' and name != 'public.xml':
            for tag, attrs in re.findall(r'<([\w-]+)\s+([^>]*)>', text):
                n = re.search(r'name="([^"]+)"', attrs)
                if not n:
                    continue
                t = re.search(r'type="(\w+)"', attrs)
                kind = t.group(1) if tag == 'item' and t else VALUE_TAGS.get(tag)
                if kind:
                    found[(kind, n.group(1).replace('.', '_'))] = n.group(1)
    return found

def main():
    have = defined()
    lines = []
    for f in sorted(glob.glob(os.path.join(RDIR, 'R$*.java'))):
        rtype = f.rsplit('$', 1)[1][:-5]
        # aapt 1 requires attr to be the first type (0x01), so attr (0x03) and anim (0x01) can't
        # keep their numbers; no code uses them as numbers.
        if rtype in ('styleable', 'attr', 'anim'):
            continue
        for name, value in re.findall(r'int (\w+)=(0x[0-9a-fA-F]+);', open(f, encoding='utf-8').read()):
            if (rtype, name) in have:
                lines.append(f'  <public type="{rtype}" name="{have[(rtype, name)]}" id="{value}"/>')
    out = os.path.join(RES, 'values/public.xml')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w', encoding='utf-8') as w:
        w.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Made by tools/pin_ids.py from the R$*.java files. -->\n<resources>\n')
        w.write('\n'.join(lines) + '\n</resources>\n')
    print(len(lines), 'pinned')

main()
