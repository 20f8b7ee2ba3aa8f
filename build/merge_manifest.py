"""Merges the SDK's manifest into the host app's (called by build/prepare.sh).

usage: merge_manifest.py host.xml sdk.xml out.xml
The host's manifest is the base. The SDK's uses-sdk, permissions and application children are added;
a component both declare keeps the host's attributes and gets the SDK's missing attributes and children.
"""
import sys
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
NAME = '{%s}name' % ANDROID


def main(host_path, sdk_path, out_path):
    ET.register_namespace('android', ANDROID)
    host, sdk = ET.parse(host_path), ET.parse(sdk_path)
    root, app = host.getroot(), host.getroot().find('application')
    for child in sdk.getroot():
        if child.tag == 'application':
            continue
        same = [c for c in root if c.tag == child.tag and c.get(NAME) == child.get(NAME)]
        if not same:
            root.insert(0, child)
    for child in sdk.getroot().find('application'):
        same = [c for c in app if c.tag == child.tag and c.get(NAME) == child.get(NAME)]
        if not same:
            app.append(child)
            continue
        for key, value in child.attrib.items():
            same[0].attrib.setdefault(key, value)
        same[0].extend(list(child))
    host.write(out_path, encoding='utf-8', xml_declaration=True)


if __name__ == '__main__':
    main(*sys.argv[1:])
