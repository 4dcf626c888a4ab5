#!/usr/bin/env python3
"""Runs before Maven (README's commands call it). What a normal Android build would do first:
1. fetches the AARs that pom.xml names as "classes" jars and installs each one's classes.jar (with its libs/*.jar)
   into the local Maven repository under that classifier;
2. lays target/prep/src: src/main/java less the files that build-excluded.txt leaves out, plus stubs/;
3. links src/main/res with the AARs' resources by Debian's aapt against framework-res.apk: R.java for the app and
   for the library packages, and the resource apk;
4. writes com/android/tools/test_config.properties, which tells Robolectric the resource apk and the manifest."""
import os, re, shutil, subprocess, sys, tempfile, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser("~/.m2/repository")
PREP = os.path.join(ROOT, "target", "prep")
NS = "{http://maven.apache.org/POM/4.0.0}"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP = "com.welmelix.sul"
# Library R classes that are checked in (they hard-code their ids, pinned in res/values/public.xml).
CHECKED_IN_R = {"androidx.databinding.library", "androidx.databinding.library.baseAdapters"}
# Libraries whose classes read their own generated BR.
DATA_BINDING_LIBRARIES = ["com.skydoves.bindables", "gun0912.tedimagepicker"]
# Framework attributes newer than API 29 that AAR resources name: items using them are dropped from the copies.
NEWER_ATTRS = re.compile(r"android:(lStar|fontVariationSettings|ttcIndex|windowLayoutInDisplayCutoutMode"
                         r"|dialogCornerRadius|windowSplashScreen\w*|\w*Radius\w*Tint|textFontWeight|forceDarkAllowed"
                         r"|autoHandwritingEnabled|windowBackgroundBlurRadius|windowBlurBehind\w*)\b")


def aars():
    root = ET.parse(os.path.join(ROOT, "pom.xml")).getroot()
    for d in root.find(NS + "dependencies"):
        if (d.findtext(NS + "classifier") or "") == "classes":
            g, a, v = (d.findtext(NS + t) for t in ("groupId", "artifactId", "version"))
            yield g, a, v, os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}")


def fetch(missing):
    """One Maven run downloads every AAR still missing."""
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                   for g, a, v, _ in missing)
    with tempfile.TemporaryDirectory() as t:
        with open(os.path.join(t, "pom.xml"), "w") as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    f'<groupId>x</groupId><artifactId>aars</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
        subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(t, "pom.xml"), "dependency:resolve"], check=True)


def install_classes():
    listed = list(aars())
    missing = [x for x in listed if not os.path.exists(x[3] + ".aar")]
    if missing:
        fetch(missing)
    for g, a, v, base in listed:
        dest = base + "-classes.jar"
        if os.path.exists(dest):
            continue
        with zipfile.ZipFile(base + ".aar") as aar, zipfile.ZipFile(dest + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
            seen = set()
            jars = [n for n in aar.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
            for j in jars:
                with tempfile.TemporaryFile() as tf:
                    tf.write(aar.read(j)); tf.seek(0)
                    with zipfile.ZipFile(tf) as inner:
                        for e in inner.infolist():
                            if e.filename in seen or (j != "classes.jar" and e.filename.startswith("META-INF/")):
                                continue
                            seen.add(e.filename)
                            out.writestr(e, inner.read(e))
        os.replace(dest + ".tmp", dest)
    return listed


def excluded():
    rules = []
    with open(os.path.join(ROOT, "build-excluded.txt")) as f:
        for line in f:
            p = line.split("#", 1)[0].strip()
            if p:
                rules.append(p)
    return rules


def lay_sources():
    src = os.path.join(PREP, "src")
    shutil.rmtree(src, ignore_errors=True)
    rules = excluded()
    for top in ("src/main/java", "stubs"):
        base = os.path.join(ROOT, top)
        for d, _, files in os.walk(base):
            for n in files:
                if not n.endswith((".kt", ".java")):
                    continue
                rel = os.path.relpath(os.path.join(d, n), base)
                if top == "src/main/java" and any(rel == r or (r.endswith("/") and rel.startswith(r)) for r in rules):
                    continue
                dest = os.path.join(src, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(os.path.join(d, n), dest)
    return src


def filter_res(aar, name, dest):
    """Copies an AAR's res/, leaving out what API 29's framework lacks and writing aapt2's forms in aapt's."""
    macros = {}
    for n in aar.namelist():
        if n.startswith("res/values") and n.endswith(".xml"):
            for k, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', aar.read(n).decode("utf-8")):
                macros[k] = val.strip()
    for n in aar.namelist():
        if not n.startswith("res/") or n.endswith("/"):
            continue
        folder = n.split("/")[1]
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) > 29:
            continue
        data = aar.read(n)
        if n.endswith(".xml") and b"android:" in data:
            text = data.decode("utf-8")
            if NEWER_ATTRS.search(text):
                if folder.startswith("values"):
                    text = re.sub(r"<item name=\"" + NEWER_ATTRS.pattern + r"\"[^>]*>[^<]*</item>", "", text)
                    text = re.sub(r"<attr name=\"" + NEWER_ATTRS.pattern + r"\"\s*/>", "", text)
                else:
                    text = re.sub(r"\s" + NEWER_ATTRS.pattern + r"=\"[^\"]*\"", "", text)
            data = text.encode("utf-8")
        if n.endswith(".xml") and b"macro" in data:
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", data.decode("utf-8"))
            for _ in range(3):
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            data = text.encode("utf-8")
        if not folder.startswith("values") and n.endswith(".xml") and b'"@id/' in data:
            data = data.replace(b'"@id/', b'"@+id/')
        if folder.startswith("values") and n.endswith(".xml"):
            text = data.decode("utf-8")
            text = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
            text = re.sub(r'<dimen (name="[^"]+")>([\d.]+%)</dimen>', r'<item \1 type="dimen" format="fraction">\2</item>', text)
            data = text.encode("utf-8")
        path = os.path.join(dest, name, n)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(data)


# The framework ids of the newer attributes that the AARs' styleables name (left out of the copies above).
NEWER_IDS = {"lStar": 16844359, "textFontWeight": 16844165, "fontVariationSettings": 16844144, "ttcIndex": 16844143,
             "dialogCornerRadius": 16844145, "windowLayoutInDisplayCutoutMode": 16844166, "forceDarkAllowed": 16844172}


def restore_newer_attrs(text, listed):
    """Puts the newer framework attributes back into the styleables whose library code reads them (e.g.
    R.styleable.ColorStateListItem_android_lStar), keeping each array sorted and its indexes right."""
    need = {}
    for _, _, _, base in listed:
        with zipfile.ZipFile(base + ".aar") as aar:
            if "R.txt" in aar.namelist():
                for m in re.finditer(r"int styleable (\w+)_android_(\w+) \d+", aar.read("R.txt").decode()):
                    if m.group(2) in NEWER_IDS:
                        need.setdefault(m.group(1), set()).add(m.group(2))
    for sty, attrs in need.items():
        m = re.search(r"public static final int\[\] " + sty + r" = \{([^}]*)\};", text)
        if not m:
            continue
        old = [int(x, 16) for x in re.findall(r"0x[0-9a-f]+", m.group(1))]
        new = sorted(old + [NEWER_IDS[a] for a in attrs if NEWER_IDS[a] not in old])
        text = text.replace(m.group(0), f"public static final int[] {sty} = {{" + ", ".join(f"0x{x:08x}" for x in new) + "};")
        text = re.sub(r"public static final int " + sty + r"_(\w+) = (\d+);",
                      lambda f: f"public static final int {sty}_{f.group(1)} = {new.index(old[int(f.group(2))])};", text)
        decl = f"public static final int[] {sty} ="
        for a in attrs:
            text = text.replace(decl, f"public static final int {sty}_android_{a} = {new.index(NEWER_IDS[a])};\n        " + decl, 1)
    return text


def link_resources(listed, src):
    res_dirs, packages = [], []
    lib = os.path.join(PREP, "aar-res")
    shutil.rmtree(lib, ignore_errors=True)
    for g, a, v, base in listed:
        with zipfile.ZipFile(base + ".aar") as aar:
            names = aar.namelist()
            pkg = re.search(rb'package="([^"]+)"', aar.read("AndroidManifest.xml")) if "AndroidManifest.xml" in names else None
            if any(n.startswith("res/") and not n.endswith("/") for n in names):
                if pkg and pkg.group(1).decode() not in CHECKED_IN_R | {APP}:
                    packages.append(pkg.group(1).decode())
                filter_res(aar, a, lib)
                res_dirs.append(os.path.join(lib, a, "res"))
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    apk = os.path.join(PREP, "resources.ap_")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest, "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-m", "-J", src, "-F", apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(r.stdout + r.stderr)
    # aapt's --extra-packages would copy the whole R into each library package; each library's R here extends the
    # app's instead, so that a library's getstatic of its R's fields resolves to the app's ids.
    app_r = os.path.join(src, *APP.split("."), "R.java")
    with open(app_r) as f:
        text = f.read()
    text = restore_newer_attrs(text, listed)
    text = text.replace("public static final class ", "public static class ")
    with open(app_r, "w") as f:
        f.write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for pkg in sorted(set(packages)):
        path = os.path.join(src, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write(f"package {pkg};\n\npublic final class R {{\n" + "".join(
                f"    public static final class {k} extends {APP}.R.{k} {{}}\n" for k in kinds) + "}\n")
    # Data binding gives each library that uses it a BR with the app's variable ids; bindables reads its BR's fields.
    for pkg in DATA_BINDING_LIBRARIES:
        path = os.path.join(src, *pkg.split("."), "BR.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write(f"package {pkg};\n\npublic class BR extends androidx.databinding.library.baseAdapters.BR {{}}\n")
    return manifest, apk


def test_config(manifest, apk):
    d = os.path.join(PREP, "testres", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\nandroid_custom_package={APP}\n")


def main():
    os.makedirs(PREP, exist_ok=True)
    listed = install_classes()
    src = lay_sources()
    manifest, apk = link_resources(listed, src)
    test_config(manifest, apk)


if __name__ == "__main__":
    main()
