package app.ugc

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Which folders the local-draft list and project copy accept as editor projects. */
class ProjectFileValidatorTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun onlyAFolderWithANonEmptyEditorConfigIsAProject() {
        val project = tmp.newFolder("project")
        assertFalse(ProjectFileValidator(project).isCorrectProjectFile())
        val config = project.resolve("editor_config_json.txt")
        config.writeText("")
        assertFalse(ProjectFileValidator(project).isCorrectProjectFile())
        config.writeText("{\"gameIdentity\":\"g1\"}")
        assertTrue(ProjectFileValidator(project).isCorrectProjectFile())
    }
}
