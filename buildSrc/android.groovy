// The Android part of the Maven build, run by gmavenplus in generate-sources:
//  1. resolves the pom's android.libraries, unpacks the AARs among them and puts their classes on the classpath;
//  2. runs Debian's aapt over the app's resources and the libraries' resources, making an R class for the app
//     and for every library package, and the resource apk that Robolectric loads;
//  3. writes a merged manifest (the app's, with the libraries' components) and Robolectric's test_config.properties.
import groovy.xml.XmlParser
import java.nio.file.Files
import java.util.zip.ZipFile
import groovy.xml.XmlNodePrinter
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyCollectionException
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.apache.maven.artifact.versioning.ComparableVersion

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}
def copyTree = { File from, File to ->
    from.eachFileRecurse { f ->
        def out = new File(to, from.toPath().relativize(f.toPath()).toString())
        if (f.directory) out.mkdirs() else { out.parentFile.mkdirs(); Files.copy(f.toPath(), out.toPath()) }
    }
}

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def resRoot = new File(target, 'aar-res')
def rDir = new File(target, 'generated-sources/r')
def frameworkRes = project.properties['android.framework.res']
def basedir = project.basedir

// Resolves the android.libraries (and android.test.libraries) of the pom with their dependencies. Where a library
// stands in several versions, the highest that the repositories serve wins; what Maven already has on the classpath stays Maven's.
def system = session.container.lookup(RepositorySystem)
def collectSession = new DefaultRepositorySystemSession(session.repositorySession)
collectSession.dependencyGraphTransformer = null
def coordinates = { String name -> (project.properties[name] ?: '').split(/\s+/).findAll() }
def maven = project.artifacts.collect { "${it.groupId}:${it.artifactId}".toString() } as Set
def collect = { List<String> roots, Set<String> skip ->
    def request = new CollectRequest(roots.collect { new Dependency(new AetherArtifact(it), 'compile') },
            null, project.remoteProjectRepositories)
    def root
    try {
        root = system.collectDependencies(collectSession, request).root
    } catch (DependencyCollectionException e) {
        log.warn("android.groovy: some dependencies left out: " + e.message)
        root = e.result.root
    }
    def best = [:].withDefault { [] }
    def visited = new HashSet<String>()
    def visit
    visit = { node ->
        node.children.each { child ->
            def a = child.artifact
            def key = "${a.groupId}:${a.artifactId}".toString()
            if (skip.contains(key) || !visited.add(a.toString())) return
            best[key] << a
            visit(child)
        }
    }
    visit(root)
    best.collectEntries { key, versions ->
        [key, versions.sort(false) { x, y -> new ComparableVersion(y.version) <=> new ComparableVersion(x.version) }]
    }
}
def resolveFile = { a ->
    for (ext in (a.extension == 'aar' ? ['aar', 'jar'] : ['jar', 'aar'])) {
        try {
            return system.resolveArtifact(session.repositorySession, new ArtifactRequest(
                    new AetherArtifact(a.groupId, a.artifactId, ext, a.version), project.remoteProjectRepositories, null)).artifact.file
        } catch (ArtifactResolutionException ignored) {
        }
    }
    null  // a POM-only module: its dependencies are in the graph already
}
def mainLibraries = collect(coordinates('android.libraries'), maven)
def testLibraries = collect(coordinates('android.test.libraries'), maven + mainLibraries.keySet())

def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def added = []
def addJar = { a, File file, String scope, String classifier ->
    def artifact = new MavenArtifact(a.groupId, a.artifactId, a.version, scope, 'jar', classifier, handler)
    artifact.file = file
    added << artifact
}
def libraries = []   // [pkg, res, manifest] of each AAR
def unpack = { a, File file ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.text != file.path) {
        dir.deleteDir()
        unzip(file, dir)
        stamp.text = file.path
    }
    def classes = new File(dir, 'classes.jar')
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = new XmlParser(false, false).parse(manifest).@package
    libraries << [pkg: pkg, res: new File(dir, 'res'), manifest: manifest, assets: new File(dir, 'assets')]
    classes
}
// AARs that Maven itself resolved (Robolectric's androidx.test ones) get their classes.jar in the AAR's place.
def mavenAars = project.artifacts.findAll { it.type == 'aar' }
mavenAars.each { addJar(it, unpack(it, it.file), it.scope, null) }
[[mainLibraries, 'compile'], [testLibraries, 'test']].each { set, scope ->
    set.values().sort { it[0].toString() }.each { versions ->
        def a = null, file = null
        for (v in versions) {
            file = resolveFile(v)
            if (file != null) { a = v; break }
        }
        if (file == null) return
        if (!file.name.endsWith('.aar')) {
            addJar(a, file, scope, null)
            return
        }
        def classes = unpack(a, file)
        if (classes.exists()) addJar(a, classes, scope, null)
        new File(classes.parentFile, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each {
            addJar(a, it, scope, it.name - '.jar')
        }
    }
}
def classpath = new LinkedHashSet(project.artifacts)
classpath.removeAll(mavenAars)
classpath.addAll(added)
project.resolvedArtifacts = classpath

// Attributes of the framework that aapt links against; library resources that name newer ones are left out.
def frameworkAttrs = new HashSet<String>()
def dump = ['aapt', 'dump', 'resources', frameworkRes].execute()
dump.inputStream.eachLine { line ->
    def m = line =~ /spec resource 0x[0-9a-f]+ android:attr\/(\w+)/
    if (m.find()) frameworkAttrs << m.group(1)
}
dump.waitFor()

def resDirs = [new File(basedir, 'src/main/res')]
libraries.each { lib ->
    if (!lib.res.isDirectory() || !lib.res.list()) return
    def out = new File(resRoot, lib.pkg)
    if (!out.exists()) {
        copyTree(lib.res, out)
        out.eachFileRecurse { f ->
            if (!f.isFile() || !f.name.endsWith('.xml')) return
            def text = f.getText('UTF-8')
            def filtered = text.replaceAll(/(?s)<attr name="android:(\w+)"\s*(\/>|>.*?<\/attr>)/) { all, name, rest ->
                frameworkAttrs.contains(name) ? all : ''
            }.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, name ->
                frameworkAttrs.contains(name) ? all : ''
            }.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
             .replaceAll(/\s+android:(\w+)="[^"]*"/) { all, name ->
                frameworkAttrs.contains(name) || name == 'name' ? all : ''
            }
            if (filtered != text) f.setText(filtered, 'UTF-8')
        }
    }
    resDirs << out
}

// The merged manifest: the app's, with each library's application components and uses-permissions.
def appManifest = new File(basedir, 'src/main/AndroidManifest.xml')
def merged = new XmlParser(false, false).parse(appManifest)
def appPkg = merged.@package
def application = merged.application[0]
def seen = new HashSet<String>(application.children().collect { it instanceof Node ? it.'@android:name' : null }.findAll())
def permissions = new HashSet<String>(merged.'uses-permission'.collect { it.'@android:name' })
libraries.each { lib ->
    def manifest = new XmlParser(false, false).parse(lib.manifest)
    manifest.'uses-permission'.each { p ->
        if (permissions.add(p.'@android:name')) merged.children().add(0, p)
    }
    manifest.application.each { app ->
        app.children().each { component ->
            if (!(component instanceof Node)) return
            def name = component.'@android:name'
            if (name?.startsWith('.')) component.attributes()['android:name'] = lib.pkg + name
            name = component.'@android:name'
            if (seen.add(name)) {
                application.append(component)
            } else {
                def existing = application.children().find { it instanceof Node && it.'@android:name' == name }
                component.children().each { if (it instanceof Node) existing.append(it) }
            }
        }
    }
}
def mergedFile = new File(target, 'AndroidManifest.xml')
mergedFile.parentFile.mkdirs()
def writer = new StringWriter()
new XmlNodePrinter(new PrintWriter(writer)).print(merged)
mergedFile.setText(writer.toString().replace('${applicationId}', appPkg).replaceAll(/\s+tools:\w+="[^"]*"/, ''), 'UTF-8')

// aapt: R for the app and every library package, and the resource apk.
rDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', mergedFile.path, '-I', frameworkRes, '-J', rDir.path, '-F', apk.path]
resDirs.each { command += ['-S', it.path] }
// The libraries' assets (ThreeTenABP's time-zone data, ...) go into the apk with the app's, as the Android build merges them.
def assetsDir = new File(target, 'merged-assets')
assetsDir.deleteDir()
([new File(basedir, 'src/main/assets')] + libraries.collect { it.assets }).findAll { it.isDirectory() }.each { from ->
    from.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def to = new File(assetsDir, from.toPath().relativize(f.toPath()).toString())
        to.parentFile.mkdirs()
        to.bytes = f.bytes
    }
}
if (assetsDir.isDirectory()) command += ['-A', assetsDir.path]
def extra = libraries.collect { it.pkg }.unique() - appPkg
if (extra) command += ['--extra-packages', extra.join(':')]
def aapt = command.execute()
def errors = new StringBuilder()
aapt.consumeProcessOutput(errors, errors)
if (aapt.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + errors)
}

// Sources being brought in: -Dwip.sources=DIR adds the files listed (one path under src/main/java a line) in each
// DIR/*.txt to the compile, beside the pom's own sourceDirs.
def wip = session.userProperties['wip.sources'] ?: session.systemProperties['wip.sources']
if (wip) {
    new File(wip).listFiles()?.findAll { it.name.endsWith('.txt') }?.each { list ->
        list.eachLine { line ->
            def path = line.trim()
            if (path && !path.startsWith('#')) project.addCompileSourceRoot(new File(basedir, 'src/main/java/' + path).path)
        }
    }
}

def testConfig = new File(target, 'test-classes/com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_merged_manifest=${mergedFile.path}
android_resource_apk=${apk.path}
android_custom_package=${appPkg}
"""
