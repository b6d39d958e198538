package app.blog

import com.calrebex.connect.w.feature.blog.ui.view.di.commonBlogDataModule
import com.calrebex.connect.w.feature.blog.ui.view.di.commonBlogUiModule

object CommonBlogModules {
    /**
     * Collects the blog data module and the blog UI module into one list.
     */
    val blogModules = listOf(
        // Получение данных для блога
        commonBlogDataModule,

        // Отображение данных для блога
        commonBlogUiModule
    )
}
