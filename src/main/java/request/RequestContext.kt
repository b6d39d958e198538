package request

/** The request pipeline's context a RequestConfigurator works in (Ktor's PipelineContext). */
typealias RequestContext<TSubject, TContext> = io.ktor.util.pipeline.PipelineContext<TSubject, TContext>
