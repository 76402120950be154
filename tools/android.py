#!/usr/bin/env python3
"""Build steps that the Android Gradle plugin would do, for the Maven build.

  unpack TARGET        (libs module) unzip each AAR of TARGET/aars into TARGET/aar/NAME (res, R.txt,
                       manifest) and merge its classes.jar and libs/*.jar into TARGET/classes.
  res ROOT TARGET      (app module) compile the AARs' res and src/main/res with aapt2, link them against
                       android-all 14 into TARGET/res/resources.ap_, write the R classes (the app's,
                       the SDKs' and each library's, with the checked-in library R ids pinned) and
                       Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = "com.pelderix.juno"
SDK_PACKAGES = ["com.pelderix.sdk.sos", "com.fenravan.able"]


def unpack(target):
    aar_dir, classes = os.path.join(target, "aar"), os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(aar_dir, name)
        if os.path.isdir(out) and os.path.getmtime(out) >= os.path.getmtime(aar):
            continue
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml"):
                    z.extract(n, out)
                elif n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    jar = z.extract(n, out)
                    with zipfile.ZipFile(jar) as j:
                        for m in j.namelist():
                            if m.endswith(".class") and not m.endswith("module-info.class"):
                                j.extract(m, classes)
                            elif m.startswith("META-INF/") and m.endswith(".kotlin_module"):
                                j.extract(m, classes)
        os.makedirs(out, exist_ok=True)


def inline_macros(lib_dirs, work):
    """aapt2 of Debian knows no <macro>: copy each res folder with its macros written out."""
    macros = {}
    pat = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)
    for d in lib_dirs:
        for f in glob.glob(os.path.join(d, "res", "values*", "*.xml")):
            for m in pat.finditer(open(f, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()
    def expand(text):
        for _ in range(5):
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        return text
    out = {}
    for d in lib_dirs:
        res, dest = os.path.join(d, "res"), os.path.join(work, os.path.basename(d))
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out[d] = dest
        if os.path.isdir(dest):
            continue
        for f in glob.glob(os.path.join(res, "**", "*"), recursive=True):
            if os.path.isdir(f):
                continue
            to = os.path.join(dest, os.path.relpath(f, res))
            os.makedirs(os.path.dirname(to), exist_ok=True)
            if f.endswith(".xml"):
                text = pat.sub("", open(f, encoding="utf-8").read())
                open(to, "w", encoding="utf-8").write(expand(text))
            else:
                shutil.copyfile(f, to)
    return out


def checked_in_ids(root):
    """The ids of the first commit's library R classes: package -> [(type, name, id)]."""
    found = {}
    for f in glob.glob(os.path.join(root, "src/main/java/**/R.java"), recursive=True):
        text = open(f, encoding="utf-8").read()
        pkg = re.search(r"package ([\w.]+);", text).group(1)
        if pkg == APP_PACKAGE or pkg in SDK_PACKAGES:
            continue
        entries, rtype = [], None
        for line in text.splitlines():
            m = re.search(r"static final class (\w+)", line)
            if m:
                rtype = m.group(1)
            m = re.search(r"int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
            if m and rtype:
                value = int(m.group(2), 0)
                if value >> 24 == 0x7f:
                    entries.append((rtype, m.group(1), "0x%08x" % value))
        found[pkg] = entries
    return found


def read_symbols(path):
    ids, arrays = {}, {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        if parts[0] == "int[]":
            arrays[parts[2]] = parts[3].strip()
        else:
            ids[(parts[1], parts[2])] = parts[3].strip()
    return ids, arrays


def write_r(gen, pkg, entries, ids, arrays):
    """entries: (java type, type, name) from a library's R.txt; values from the app's table."""
    by_type = {}
    for jtype, rtype, name in entries:
        if jtype == "int[]":
            value = arrays.get(name, "{  }")
        else:
            value = ids.get((rtype, name), "0")
        by_type.setdefault(rtype, {})[name] = "public static %s %s = %s;" % (jtype, name, value)
    lines = ["package %s;" % pkg, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        lines += ["    " + v for v in by_type[rtype].values()]
        lines.append("  }")
    lines.append("}")
    path = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def res(root, target):
    libs_target = os.path.join(root, "libs", "target", "aar")
    lib_dirs = sorted(glob.glob(os.path.join(libs_target, "*")))
    # material and appcompat override the smaller libraries' values: link them last
    lib_dirs.sort(key=lambda d: ("material" in d, "appcompat" in d))
    work = os.path.join(target, "res-work")
    flat = os.path.join(target, "res-flat")
    os.makedirs(flat, exist_ok=True)
    copies = inline_macros(lib_dirs, os.path.join(work, "libs"))
    zips = []
    for d in lib_dirs:
        if d not in copies:
            continue
        z = os.path.join(flat, os.path.basename(d) + ".zip")
        if not os.path.exists(z):
            subprocess.run(["aapt2", "compile", "--dir", copies[d], "-o", z], check=True)
        zips.append(z)
    app_res = os.path.join(root, "src", "main", "res")
    app_zip = os.path.join(flat, "app.zip")
    if os.path.isdir(app_res):
        z = os.path.join(flat, "app.zip")
        if os.path.exists(z):
            os.remove(z)
        if subprocess.run(["aapt2", "compile", "--dir", app_res, "-o", z]).returncode == 0:
            zips.append(z)
        elif os.environ.get("RES_STRICT", "true") != "false":
            sys.exit("aapt2 compile failed")
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    bare = os.path.join(target, "AndroidManifest.xml")
    open(bare, "w").write('<manifest xmlns:android="http://schemas.android.com/apk/res/android"'
                          ' package="com.pelderix.sosecure.android"/>\n')
    if not os.path.exists(manifest):
        manifest = bare
    out = os.path.join(target, "res")
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(out, exist_ok=True)
    package = re.search(r'package="([\w.]+)"', open(manifest, encoding="utf-8").read()).group(1)
    pinned = checked_in_ids(root)
    stable = os.path.join(out, "stable-ids.txt")
    with open(stable, "w") as f:
        seen = set()
        for entries in pinned.values():
            for rtype, name, value in entries:
                if (rtype, name) not in seen:
                    seen.add((rtype, name))
                    f.write("%s:%s/%s = %s\n" % (package, rtype, name, value))
    apk = os.path.join(out, "resources.ap_")
    symbols = os.path.join(out, "R.txt")
    cmd = ["aapt2", "link", "-o", apk, "-I", os.path.join(target, "android-all-14.jar"),
           "--manifest", manifest, "--java", gen, "--custom-package", APP_PACKAGE,
           "--extra-packages", ":".join(SDK_PACKAGES), "--output-text-symbols", symbols,
           "--auto-add-overlay", "--stable-ids", stable, "--no-version-vectors",
           "--min-sdk-version", "24", "--target-sdk-version", "34"]
    for z in zips:
        cmd += ["-R", z]
    if subprocess.run(cmd).returncode != 0:
        # -Dres.strict=false (while the app's res are being written): link without them
        if os.environ.get("RES_STRICT", "true") != "false" or app_zip not in cmd:
            sys.exit("aapt2 link failed")
        print("aapt2 link failed: linking without src/main/res", file=sys.stderr)
        cmd[cmd.index("--manifest") + 1] = bare
        subprocess.run(cmd[:-2], check=True)
    ids, arrays = read_symbols(symbols)
    packages = {}
    for d in lib_dirs:
        rtxt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or not os.path.exists(man):
            continue
        pkg = re.search(r'package="([\w.]+)"', open(man, encoding="utf-8").read()).group(1)
        if pkg in pinned or pkg == APP_PACKAGE:
            continue
        entries = packages.setdefault(pkg, [])
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split(None, 3)
            if len(parts) >= 3:
                entries.append((parts[0], parts[1], parts[2]))
    for pkg, entries in packages.items():
        write_r(gen, pkg, entries, ids, arrays)
    config = os.path.join(target, "test-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath(manifest))
        f.write("android_resource_apk=%s\n" % os.path.abspath(apk))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack(sys.argv[2])
    else:
        res(sys.argv[2], sys.argv[3])
