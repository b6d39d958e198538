package ui.node

// SimpleHolder — это ValueHolder, созданный на базе обычной функции.
// Используется как ключ в KeyValueElement.
class SimpleHolder<T>(source: () -> T) : ValueHolder<T>(source)
