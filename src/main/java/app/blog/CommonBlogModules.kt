package app.blog

import com.calrebex.connect.w.feature.blog.ui.view.di.commonBlogModule
import com.calrebex.connect.w.feature.blog.ui.view.di.commonBlogUiModule
import util.listOfItems

object CommonBlogModules {
    /**
     * Collects the blog data module and the blog UI module into one list.
     */
    val blogModules = listOfItems(
        // Получение данных для блога
        commonBlogModule,

        // Отображение данных для блога
        commonBlogUiModule
    )
}
